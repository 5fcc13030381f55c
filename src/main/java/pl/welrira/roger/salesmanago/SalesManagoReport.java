/*
 * Mutable pair of resource and userId strings that the report controller converts to and from
 * JSON. The plain setters and the chaining with-methods change this same object, so with-calls can
 * follow construction directly. toString prints both values.
 */
package pl.welrira.roger.salesmanago;

public class SalesManagoReport {
	
	public String resource;
	public String userId;

	public String getResource() {
		return resource;
	}

	public String getUserId() {
		return userId;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SalesManagoReport [");
        // A null field prints as the text null.
        sb.append("resource=").append(resource);
        sb.append(", userId=").append(userId);
        sb.append("]");
        return sb.toString();
    }

    public SalesManagoReport withResource(String resource) {
        this.resource = resource;
        return this;
    }

    public SalesManagoReport withUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
