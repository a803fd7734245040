package sequence;

/**
 * Base of SequenceUtilsKt; the functions stand in SequenceUtilsKt itself.
 */
class SequenceBase {
}
