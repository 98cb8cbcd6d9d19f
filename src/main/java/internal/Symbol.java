package internal;

/**
 * A named marker object, compared by identity.
 */
public final class Symbol {

    private final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
