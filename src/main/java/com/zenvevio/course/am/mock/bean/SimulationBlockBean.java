package com.zenvevio.course.am.mock.bean;

/**
 * A block of the recommended simulation papers (no caller reads it yet).
 */
public class SimulationBlockBean {
}
