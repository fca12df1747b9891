/* Stand-in server routes for the address area (see StubServer). */
package stubserver;

final class AddressRoutes {

    private AddressRoutes() {
    }

    static void register(StubServer server) {
    }
}
