/*
 * Immutable holder of four values of independent types, with value-based equals, hashCode and
 * toString and component1 to component4 for destructuring. getPrimary, getMiddleSecond,
 * getMiddleThird and getLast return the same fields as getFirst through getFourth.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class Quadruple<A, B, C, D> {
   private final A first;
   private final B second;
   private final C third;
   private final D fourth;

   public Quadruple(A first, B second, C third, D fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   public final A getFirst() {
      return this.first;
   }

   public final B getSecond() {
      return this.second;
   }

   public final C getThird() {
      return this.third;
   }

   public final D getFourth() {
      return this.fourth;
   }

   public final A getPrimary() {
      return this.first;
   }

   public final B getMiddleSecond() {
      return this.second;
   }

   public final C getMiddleThird() {
      return this.third;
   }

   public final D getLast() {
      return this.fourth;
   }

   // for destructuring from Kotlin
   public final A component1() {
      return this.first;
   }

   public final B component2() {
      return this.second;
   }

   public final C component3() {
      return this.third;
   }

   public final D component4() {
      return this.fourth;
   }

   /**
    * The instanceof test ignores type arguments, so two quadruples with equal fields are equal
    * whatever their declared types. Fields are compared null-safely in order, stopping at the
    * first mismatch.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Quadruple)) {
         return false;
      } else {
         Quadruple<?, ?, ?, ?> that = (Quadruple<?, ?, ?, ?>)other;
         if (!Intrinsics.areEqual(this.first, that.first)) {
            return false;
         } else if (!Intrinsics.areEqual(this.second, that.second)) {
            return false;
         } else if (!Intrinsics.areEqual(this.third, that.third)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.fourth, that.fourth);
         }
      }
   }

   /**
    * Each field is folded in with multiplier 31 and null as 0; for (1, 2, 3, 4) this gives
    * ((1*31+2)*31+3)*31+4 = 31810.
    */
   public int hashCode() {
      int result = this.first == null ? 0 : this.first.hashCode();
      result = result * 31 + (this.second == null ? 0 : this.second.hashCode());
      result = result * 31 + (this.third == null ? 0 : this.third.hashCode());
      result = result * 31 + (this.fourth == null ? 0 : this.fourth.hashCode());
      return result;
   }

   public String toString() {
      // The format mirrors a Kotlin data class, e.g. Quadruple(first=1, second=2, third=3,
      // fourth=4).
      return "Quadruple(first=" + this.first + ", second=" + this.second + ", third=" + this.third + ", fourth=" + this.fourth + ')';
   }
}
