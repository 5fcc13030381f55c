/*
 * Server response event for loading the user profile, typed to the profile response.
 */
package pl.welrira.roger.eventbus;

import com.welrira.net.protocol.response.cb.CBUserProfileResponse;

public class LoadUserProfileResponseEvent extends
		ServerResponseEvent<CBUserProfileResponse> {

}
