/*
 * Empty type that AudioDecoderRenderer's constructor takes as varargs processors.
 */
package audio;

public interface SampleProcessor {
}
