/*
 * Declares an empty class with no members or behavior.
 */
package com.M.UI.profile;

public class PointsExchangeConsumeFragment {}
