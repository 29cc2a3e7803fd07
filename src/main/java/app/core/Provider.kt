package app.core

/**
 * Marker interface for context providers.
 */
interface Provider
