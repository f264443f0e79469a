/*
 * Empty type that AudioDecoderRenderer's constructor takes as its event listener.
 */
package audio;

public interface AudioEventListener {
}
