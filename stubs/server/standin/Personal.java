package standin;

/** v1_0/personal/... */
class Personal {
    static void register(StandInServer s) {
    }
}
