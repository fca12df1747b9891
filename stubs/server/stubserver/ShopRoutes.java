/* Stand-in server routes for the shops area (see StubServer). */
package stubserver;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StubServer server) {
    }
}
