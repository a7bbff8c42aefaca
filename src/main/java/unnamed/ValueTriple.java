/*
 * Holds three values of any types, with value-based equals and hashCode and a "(a, b, c)" text
 * form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ValueTriple<A, B, C> implements Serializable {
    public final A first;
    public final B second;
    public final C third;

    public ValueTriple(A first, B second, C third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    public final C component3() {
        return this.third;
    }

    public String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ")";
    }

    public int hashCode() {
        // A null part counts as 0, and each step multiplies by 31. For Integers (1, 2, 3) this
        // gives (1*31+2)*31+3 = 1026.
        return ((this.first == null ? 0 : this.first.hashCode()) * 31 + (this.second == null ? 0 : this.second.hashCode())) * 31 + (this.third == null ? 0 : this.third.hashCode());
    }

    public boolean equals(Object other) {
        // Type arguments are erased at runtime, so two triples with equal parts are equal whatever
        // their declared types.
        if (this != other) {
            if (other instanceof ValueTriple) {
                ValueTriple otherTriple = (ValueTriple) other;
                if (Intrinsics.areEqual(this.first, otherTriple.first) && Intrinsics.areEqual(this.second, otherTriple.second) && Intrinsics.areEqual(this.third, otherTriple.third)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
