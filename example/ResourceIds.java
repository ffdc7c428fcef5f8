/*
 * Prints four resource values as zero-padded eight-digit hex, so their top and type bytes read off
 * directly.
 */
import app.res.R;

// A caller of the resource table: reads ids by type and name, and one styleable attribute through its index.
public class ResourceIds {
    public static void main(String[] args) {
        System.out.printf("layout_a    0x%08x%n", R.Layout.layout_a);
        System.out.printf("str_A       0x%08x%n", R.Str.str_A);
        System.out.printf("id_a        0x%08x%n", R.Id.id_a);
        // styleable_c is a position in styleable_a, not an id; the printed value is the drawable
        // id stored there.
        System.out.printf("styleable_a[styleable_c]  0x%08x%n", R.Styleable.styleable_a[R.Styleable.styleable_c]);
    }
}
