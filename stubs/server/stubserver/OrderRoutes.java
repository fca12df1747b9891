/* Stand-in server routes for the orders area (see StubServer). */
package stubserver;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StubServer server) {
    }
}
