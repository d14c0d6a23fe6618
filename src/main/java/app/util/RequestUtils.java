/*
 * Static helpers for request strings: joining a parameter map into a query string and making
 * random UUID-based identifiers.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Request utility functions
 */

public class RequestUtils {

    public static String joinParams(Map<String, String> params) {
        List<String> keyValues = new ArrayList<String>();
        for (String key : params.keySet()) {
            // Pairs follow the map's keySet iteration order, and values are appended as given.
            keyValues.add(key + "=" + params.get(key));
        }
        // A single pair is returned directly; an empty map reaches get(0) and throws
        // IndexOutOfBoundsException.
        if (keyValues.size() < 2) {
            return keyValues.get(0);
        }
        StringBuilder sb = new StringBuilder();
        for (String keyValue : keyValues) {
            sb.append(keyValue).append("&");
        }
        String joined = sb.toString();
        // drop the trailing "&"
        return joined.substring(0, joined.length() - 1);
    }

    public static String randomGuid(boolean keepDashes) {
        String val = UUID.randomUUID().toString();
        if (!keepDashes) {
            // Removing the dashes turns the 36-character UUID text into 32 hex characters.
            val = val.replaceAll("-", "");
        }
        return val;
    }

}
