/*
 * Bundles the icon, text feed, banner and voice message arrays of an ad. At construction it
 * expands each voice message into one SimpleAdVoiceMessage per pair of distances.
 * SimpleAdVoiceMessage keeps a URL with a distance range whose start is always the larger value.
 * It defines equality on the URL and both distances.
 */
package pl.welrira.roger.model.poi;

import com.welrira.net.protocol.objects.AdBanner;
import com.welrira.net.protocol.objects.AdIcon;
import com.welrira.net.protocol.objects.AdTextFeed;
import com.welrira.net.protocol.objects.AdVoiceMessage;

import java.util.ArrayList;

public class AdProperties {

    public final AdIcon[] icons;

    public final AdTextFeed[] textFeeds;

    public final AdBanner[] banners;

    public final AdVoiceMessage[] voiceMessages;

    public final AdProperties.SimpleAdVoiceMessage[] simpleVoiceMessages;

    public AdProperties(AdIcon[] icons, AdTextFeed[] textFeeds, AdBanner[] banners, AdVoiceMessage[] voiceMessages) {
        this.icons = icons;
        this.textFeeds = textFeeds;
        this.banners = banners;
        this.voiceMessages = voiceMessages;

        ArrayList<AdProperties.SimpleAdVoiceMessage> audios = new ArrayList<>();
        // voiceMessages is iterated here, so a null array throws NullPointerException; each
        // message's distances array is dereferenced too.
        for (AdVoiceMessage audio : voiceMessages) {
            float[] distances = audio.getDistances();
            // distances come in pairs; a trailing unpaired value is ignored
            int len = distances.length % 2 == 0 ? distances.length : distances.length - 1;
            for (int i = 0; i < len; i += 2) {
                // The second value of a pair is passed as start and the first as end, but the
                // constructor's max/min sorts them anyway. E.g. distances [100.5, 300.9, 50] give
                // len 2 and one message with start 300, end 100, since the int cast truncates.
                audios.add(new AdProperties.SimpleAdVoiceMessage(audio.getUrl(), (int) distances[i + 1], (int) distances[i]));
            }
        }

        simpleVoiceMessages = audios.toArray(new AdProperties.SimpleAdVoiceMessage[audios.size()]);
    }

    public AdBanner[] getBanners() {
        return banners;
    }

    public AdIcon[] getIcons() {
        return icons;
    }

    public AdProperties.SimpleAdVoiceMessage[] getSimpleVoiceMessages() {
        return simpleVoiceMessages;
    }

    public AdTextFeed[] getTextFeeds() {
        return textFeeds;
    }

    public AdVoiceMessage[] getVoiceMessages() {
        return voiceMessages;
    }

    public static class SimpleAdVoiceMessage {

    		public final String url;

    		public final int startDistance;

    		public final int endDistance;

    		public SimpleAdVoiceMessage(String url, int startDistance, int endDistance) {
    			this.url = url;
    			// Normalises the range so startDistance >= endDistance in any input order; e.g.
    			// (100, 300) stores start 300, end 100.
    			this.startDistance = Math.max(startDistance, endDistance);
    			this.endDistance = Math.min(startDistance, endDistance);
    		}

    		@Override
    		public boolean equals(Object obj) {
    			AdProperties.SimpleAdVoiceMessage other;
    			if (obj == null) {
    				return false;
    			} else if (obj == this) {
    				return true;
    			}
    			other = ((AdProperties.SimpleAdVoiceMessage) (obj));
    			if (other.startDistance != startDistance) {
    				return false;
    			} else if (other.endDistance != endDistance) {
    				return false;
    			} else if (other.url == null && url != null) {
    				return false;
    			} else if (other.url != null && url == null) {
    				return false;
    			} else if (other.url != null && !other.url.equals(url)) {
    				return false;
    			} else {
    				return true;
    			}
    		}

    		public int getEndDistance() {
    			return endDistance;
    		}

    		public int getStartDistance() {
    			return startDistance;
    		}

    		public String getUrl() {
    			return url;
    		}

    		@Override
    		public int hashCode() {
    			int result = 1;
    			// The parts are multiplied together, so any zero distance makes the hash 0; a null
    			// URL contributes a factor of -1.
    			result *= url == null ? -1 : url.hashCode();
    			result *= startDistance;
    			result *= endDistance;
    			return result;
    		}

    	}
}
