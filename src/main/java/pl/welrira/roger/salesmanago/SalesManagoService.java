/*
 * Retrofit interface that sends GET /api/r.json with app, smid, resource and uuid query parameters
 * and returns the parsed response synchronously.
 */
package pl.welrira.roger.salesmanago;

import retrofit.http.GET;
import retrofit.http.Query;

public interface SalesManagoService {
	
	@GET("/api/r.json")
	SalesManagoResponse reportAction(@Query("app") String app, @Query("smid") String smid, @Query("resource") String resource, @Query("uuid") String uuid);
}
