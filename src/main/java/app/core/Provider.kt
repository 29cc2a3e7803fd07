package app.core

/**
 * Marker interface for context providers.
 */
abstract interface Provider
