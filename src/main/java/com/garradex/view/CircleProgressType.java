package com.garradex.view;

/**
 * How CircleTextProgressbar runs: COUNT counts up from 0 to 100, the ring filling clockwise.
 */
public enum CircleProgressType {
    COUNT
}
