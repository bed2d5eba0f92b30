package standin;

/** v1_0/member/... */
class Member {
    static void register(StandInServer s) {
    }
}
