package app.perf.config;

import androidx.annotation.Nullable;

/** Base for configuration flags, each with optional lookup keys. */
public abstract class RemoteConfigFlag<T> {
    /** Metadata key, or null when the flag has none. */
    @Nullable
    public String getMetadataKey() { return null; }

    /** Sessions key, or null when the flag has none. */
    @Nullable public String getSessionsKey()        { return null; }

    /** Remote config key, or null when the flag has none. */
    @Nullable public String getRemoteKey()          { return null; }
}
