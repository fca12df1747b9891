/* Stand-in server routes for the account area (see StubServer). */
package stubserver;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer server) {
    }
}
