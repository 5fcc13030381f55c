/*
 * Server response event whose OK payload is typed as the email-confirm response.
 */
package pl.welrira.roger.eventbus;

import com.welrira.net.protocol.response.cb.CBSendEmailConfirmResponse;

public class EmailConfirmResponseEvent extends
		ServerResponseEvent<CBSendEmailConfirmResponse> {

}
