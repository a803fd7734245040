/*
 * Contract for objects that can give a text description of themselves.
 */
package stream;

public interface MiraRaData {
  String describe();
}
