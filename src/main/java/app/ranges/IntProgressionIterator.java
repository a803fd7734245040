package app.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * Int の繰り返し子。
 */
public final class IntProgressionIterator extends IntIterator {
  // 次に返す値
  private int next;
  // 最後の要素の値
  private final int last;
  // 等差数列の差
  private final int step;
  // 要素が残っているかどうか
  private boolean hasRemaining;

  public IntProgressionIterator(int first, int last, int step) {
    super();
    this.step = step;
    this.last = last;
    if (this.step > 0) {
      this.hasRemaining = first <= last;
      // When the progression is empty, next is set to last, so the first nextInt() throws at once.
      // For example, first 1, last 0, step 1.
      this.next = hasRemaining ? first : last;
    } else {
      this.hasRemaining = first >= last;
      this.next = hasRemaining ? first : last;
    }
  }

  /**
   * 反復の現在の要素を返し、次の要素に移動します。
   */
  @Override
  public int nextInt() {
    int value = next;
    // The loop stops only on equality, so last must be first plus a whole number of steps, or next
    // runs past it.
    if (value == last) {
      if (!hasRemaining) throw new NoSuchElementException();
      hasRemaining = false;
    } else {
      next += step;
    }
    return value;
  }

  /**
   * 反復に他の要素があるとき、真を返します。
   */
  @Override
  public boolean hasNext() {
    return hasRemaining;
  }
}
