/* Stand-in for the native FLAC library: it holds nothing. */
