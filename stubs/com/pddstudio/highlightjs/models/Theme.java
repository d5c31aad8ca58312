package com.pddstudio.highlightjs.models;

/**
 * Stand-in for highlight.js's themes: only the one the app picks. The stand-in view does not colour code.
 */
public enum Theme { VS }
