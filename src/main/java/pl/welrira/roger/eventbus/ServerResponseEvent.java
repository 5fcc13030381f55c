/*
 * Mutable result holder for one server request, filled in by a response handler and then posted.
 * Each setter fixes the status and clears whichever payload fields do not apply, so the last
 * setter called decides the state.
 */
package pl.welrira.roger.eventbus;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.response.ErrorResponse;

public class ServerResponseEvent<T extends DataPacket> {

	public enum ResponseStatus {

		OK,

		ERROR_RESPONSE,

		CONNECTION_LOST,

		SERVER_NOT_AVAILABLE

	}

	/**
	 * Before any setter runs, all three fields are null, so status is null too.
	 */
	public DataPacket response;
	public ErrorResponse errorResponse;
	public ResponseStatus status;

	public ErrorResponse getErrorResponse() {
		return errorResponse;
	}

	/**
	 * Returns null after any setter other than setResponse, since each of them clears this field.
	 */
	@SuppressWarnings("unchecked")
	public T getResponse() {
		return (T) response;
	}

	public ResponseStatus getStatus() {
		return status;
	}

	public void setConnectionLost() {
		this.errorResponse = null;
		this.response = null;
		this.status = ResponseStatus.CONNECTION_LOST;
	}

	/**
	 * Keeps only the error payload; status becomes ERROR_RESPONSE even when the argument is null.
	 */
	public void setErrorResponse(ErrorResponse errorResponse) {
		this.errorResponse = errorResponse;
		this.response = null;
		this.status = ResponseStatus.ERROR_RESPONSE;
	}

	public void setResponse(T response) {
		this.response = response;
		this.errorResponse = null;
		this.status = ResponseStatus.OK;
	}

	public void setServerNotAvailable() {
		this.errorResponse = null;
		this.response = null;
		this.status = ResponseStatus.SERVER_NOT_AVAILABLE;
	}

}
