/*
 * Builds an android.os.Bundle from a varargs array of key/value pairs, choosing the typed put
 * method from each value's runtime class. Values are tested in a fixed order and the first
 * matching branch wins, so a value that fits several types is stored by the earliest one. Arrays
 * of reference types are sorted further by their component type. Any value or array type with no
 * branch throws IllegalArgumentException naming the class and the key.
 */
package app.compat.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import java.io.Serializable;

import v9.k_2;

public final class BundleFactory {
  public static final Bundle of(k_2<String, ?>... pairs) {
    ha.k_2.f(pairs, "pairs");
    // The pair count is only the initial capacity; a later pair with a repeated key overwrites the
    // earlier one.
    Bundle bundle = new Bundle(pairs.length);
    int length = pairs.length;
    int i = 0;
    while (i < length) {
      k_2<String, ? extends Object> pair = pairs[i];
      i++;
      String key = pair.a();
      Object value = pair.b();
      if (value == null) {
        // A null value has no runtime type to inspect, so it is stored as a null String.
        bundle.putString(key, null);
      } else if (value instanceof Boolean) {
        bundle.putBoolean(key, (boolean) value);
      } else if (value instanceof Byte) {
        bundle.putByte(key, (byte) value);
      } else if (value instanceof Character) {
        bundle.putChar(key, (char) value);
      } else if (value instanceof Double) {
        bundle.putDouble(key, (double) value);
      } else if (value instanceof Float) {
        bundle.putFloat(key, (float) value);
      } else if (value instanceof Integer) {
        bundle.putInt(key, (int) value);
      } else if (value instanceof Long) {
        bundle.putLong(key, (long) value);
      } else if (value instanceof Short) {
        bundle.putShort(key, (short) value);
      } else if (value instanceof Bundle) {
        // Bundle is tested before Parcelable so a nested Bundle goes through putBundle, and
        // CharSequence is likewise tested before Parcelable.
        bundle.putBundle(key, (Bundle) value);
      } else if (value instanceof CharSequence) {
        bundle.putCharSequence(key, (CharSequence) value);
      } else if (value instanceof Parcelable) {
        bundle.putParcelable(key, (Parcelable) value);
      } else if (value instanceof boolean[]) {
        bundle.putBooleanArray(key, (boolean[]) value);
      } else if (value instanceof byte[]) {
        bundle.putByteArray(key, (byte[]) value);
      } else if (value instanceof char[]) {
        bundle.putCharArray(key, (char[]) value);
      } else if (value instanceof double[]) {
        bundle.putDoubleArray(key, (double[]) value);
      } else if (value instanceof float[]) {
        bundle.putFloatArray(key, (float[]) value);
      } else if (value instanceof int[]) {
        bundle.putIntArray(key, (int[]) value);
      } else if (value instanceof long[]) {
        bundle.putLongArray(key, (long[]) value);
      } else if (value instanceof short[]) {
        bundle.putShortArray(key, (short[]) value);
      } else if (value instanceof Object[]) {
        // Reference arrays are routed by their declared component type, not by their elements: a
        // String[] takes putStringArray because String is tested before CharSequence, an Integer[]
        // falls through to putSerializable, and an Object[] throws even if every element is a
        // String.
        Class<?> componentType = value.getClass().getComponentType();
        ha.k_2.c(componentType);
        if (Parcelable.class.isAssignableFrom(componentType)) {
          bundle.putParcelableArray(key, (Parcelable[]) value);
        } else if (String.class.isAssignableFrom(componentType)) {
          bundle.putStringArray(key, (String[]) value);
        } else if (CharSequence.class.isAssignableFrom(componentType)) {
          bundle.putCharSequenceArray(key, (CharSequence[]) value);
        } else if (Serializable.class.isAssignableFrom(componentType)) {
          bundle.putSerializable(key, (Serializable) value);
        } else {
          throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + key + '\"');
        }
      } else if (value instanceof Serializable) {
        // Serializable is checked ahead of IBinder, Size and SizeF, so any such value that is also
        // Serializable is stored with putSerializable.
        bundle.putSerializable(key, (Serializable) value);
      } else if (value instanceof IBinder) {
        bundle.putBinder(key, (IBinder) value);
      } else if (value instanceof Size) {
        bundle.putSize(key, (Size) value);
      } else if (value instanceof SizeF) {
        bundle.putSizeF(key, (SizeF) value);
      } else {
        throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + '\"');
      }
    }
    return bundle;
  }
}
