package app.payload;

/** A parsed payload, as held by ParsedResponse. */
public class PayloadData {
}
