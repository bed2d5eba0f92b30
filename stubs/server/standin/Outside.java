package standin;

/** The outside hosts the app calls (QQ's and WeChat's sign-in, the captcha page). */
class Outside {
    static void register(StandInServer s) {
    }
}
