/*
 * Response body of the reporting request; isSuccess compares getResult with "ok", ignoring case.
 */
package pl.welrira.roger.salesmanago;

public class SalesManagoResponse {

	public static final String RESULT_OK = "ok";
	
	public boolean isSuccess() {
		boolean isSuccess = RESULT_OK.equalsIgnoreCase(getResult());
		return isSuccess;
	}

	public String getResult() {
		return null;
	}
	
}
