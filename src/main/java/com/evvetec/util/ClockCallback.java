package com.evvetec.util;

/**
 * Empty type, held by the clock as its listener; it declares no methods.
 */
public interface ClockCallback { 
}
