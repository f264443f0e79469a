/*
 * Empty type returned by AudioDecoderRenderer.createDecoder implementations.
 */
package decoder;

public interface MediaDecoder {
}
