/*
 * Declares an empty public class with no fields or methods.
 */
package com.gmail.pedrolucasnascimentoc;

public class LightUtil {
}
