/*
 * Declares an empty final class that holds no state and defines no behavior.
 */
package com.dormevo.tvlexpense.bean;

public final class BeanHolder {
}
