package com.daldevia.util;

/**
 * Password rules used when a password is changed.
 */
public class StringUtil {

    /**
     * A password has at least 6 characters, as registration requires, and no blank characters.
     */
    public static boolean checkPwd(String pwd) {
        return pwd.length() >= 6 && pwd.matches("\\S+");
    }

    /**
     * A password of only digits or only letters is too simple and must be changed.
     */
    public static boolean needEnhancePwd(String pwd) {
        return pwd.matches("[0-9]+") || pwd.matches("[a-zA-Z]+");
    }
}
