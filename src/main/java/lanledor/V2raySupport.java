/*
 * Declares one no-argument callback, onEmit, for implementers to receive.
 */
package lanledor;

public interface V2raySupport {
        void onEmit();
}
