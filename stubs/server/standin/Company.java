package standin;

/** v1_0/company/... */
class Company {
    static void register(StandInServer s) {
    }
}
