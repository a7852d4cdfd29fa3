package com.M.model;

/**
 * Reuses ShakeModel's fields and its idencode-based signature, adding nothing.
 */
public class LightningDealModel extends ShakeModel {}
