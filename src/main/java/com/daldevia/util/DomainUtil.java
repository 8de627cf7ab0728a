/*
 * Returns the base URL for one of four named keys, read from SharedPreferencesUtils with a fixed
 * fallback, and always ends it with a slash. Only the payment entry is trimmed and gets "/payment"
 * appended, so its fallback becomes that host followed by /payment/.
 */
package com.daldevia.util;

public class DomainUtil {
    //"ny_domain", "payment_domain", "user_domain", "mapping_domain"
    public static String getDomain(String domain) {
        String url = null;
        switch (domain) {
            case "ny_domain":
                url = SharedPreferencesUtils.getInstance().getString("ny_domain", "https://api.service.example");
                break;
            case "payment_domain":
                url = SharedPreferencesUtils.getInstance().getString("payment_domain", "https://payment.service.example").trim() + "/payment";
                break;
            case "user_domain":
                url = SharedPreferencesUtils.getInstance().getString("user_domain", "https://user.service.example");
                break;
            case "mapping_domain":
                url = SharedPreferencesUtils.getInstance().getString("mapping_domain", "https://h5.service.example");
                break;
        }

        return url + "/";
    }

}
