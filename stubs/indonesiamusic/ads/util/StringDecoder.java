// Stand-in for the ad SDK's StringDecoder (indonesiamusic.ads, not served): the stand-in ad service
// sends plain text, so it is passed on as it is.
package indonesiamusic.ads.util;

import java.io.UnsupportedEncodingException;

public class StringDecoder {

    public static String decode(String text) throws UnsupportedEncodingException {
        return text;
    }
}
