/*
 * Profile save result, kept as a class of its own apart from the load event that shares its
 * payload type.
 */
package pl.welrira.roger.eventbus;

import com.welrira.net.protocol.response.cb.CBUserProfileResponse;

public class SaveUserProfileResponseEvent extends
		ServerResponseEvent<CBUserProfileResponse> {

}
