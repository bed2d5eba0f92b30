package standin;

/** v1_0/home/...: site config, app version and what the staff publish. */
class Home {
    static void register(StandInServer s) {
        s.route("v1_0/home/config/index", r -> s.store.seedObject("config"));
        s.route("v1_0/home/config/version", r -> s.store.seedObject("version"));
    }
}
