/*
 * Holds the status string; it is the only payload field shown with a setter.
 */
package flutter.instagram4android.requests.payload;

/**
 * An API answer's "status": "ok" or "fail". The result classes below extend it.
 */
public class StatusResult {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
