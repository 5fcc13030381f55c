package pl.welrira.roger.model.poi;

public class AdProperties$SimpleAdVoiceMessage {

		public final String url;

		public final int startDistance;

		public final int endDistance;

		public AdProperties$SimpleAdVoiceMessage(String url, int startDistance, int endDistance) {
			this.url = url;
			// The start is always the larger distance and the end the smaller. For example, (100,
			// 300) gives start 300 and end 100.
			this.startDistance = Math.max(startDistance, endDistance);
			this.endDistance = Math.min(startDistance, endDistance);
		}

		@Override
		public boolean equals(Object obj) {
			AdProperties$SimpleAdVoiceMessage other;
			if (obj == null) {
				return false;
			} else if (obj == this) {
				return true;
			}
			// An object of another type throws ClassCastException here instead of returning false.
			other = ((AdProperties$SimpleAdVoiceMessage) (obj));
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
			// The values are multiplied, not mixed, so a distance of 0 makes the hash 0.
			result *= url == null ? -1 : url.hashCode();
			result *= startDistance;
			result *= endDistance;
			return result;
		}

	}
