/*
 * Declares callbacks reporting a numeric progress value and a status with a message.
 */
package lanledor;

public interface DoV2rayPoint {
    void  onProgressChanged(long progress);
    void  onGetStatus(String status, String message);
}
