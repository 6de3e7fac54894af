package app.request;

/** How soon a request runs; later constants run first (IMMEDIATE has its own executor). */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
