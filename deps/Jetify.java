/*
 * Rewrites compiled classes in place so that their references to old support-library classes name
 * the AndroidX ones instead. main walks every .class file under each package directory and reads
 * it with ASM. It passes each class through a ClassRemapper backed by the remapper below and
 * writes the bytes back over the same file.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step (unpack.sh): points the classes of a served library that was built against the old Android support
 * library at the AndroidX classes that replace them. Usage: java -cp asm.jar:asm-commons.jar Jetify.java CLASSES_DIR PACKAGE_DIR...
 */
public class Jetify {
    /**
     * Whole-class renames. Map.of takes at most ten pairs, so an eleventh needs Map.ofEntries.
     */
    private static final Map<String, String> CLASSES = Map.of(
            "android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator",
            "android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
    /**
     * Prefix renames for whole packages, tried only after CLASSES has no match.
     */
    private static final List<String[]> PACKAGES = List.of(
            new String[] {"android/support/annotation/", "androidx/annotation/"},
            new String[] {"android/support/v4/view/", "androidx/core/view/"});

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Nested classes are looked up by their outer class and keep their $ suffix:
                // RecyclerView$Adapter maps to androidx/recyclerview/widget/RecyclerView$Adapter.
                String outer = name.contains("$") ? name.substring(0, name.indexOf('$')) : name;
                if (CLASSES.containsKey(outer)) return CLASSES.get(outer) + name.substring(outer.length());
                // The class table wins over prefixes, so android/support/v4/view/ViewPager goes to
                // androidx/viewpager/widget rather than androidx/core/view.
                for (String[] p : PACKAGES) if (name.startsWith(p[0])) return p[1] + name.substring(p[0].length());
                return name;
            }
        };
        for (int i = 1; i < args.length; i++) {
            // Package directories are relative to CLASSES_DIR, and missing ones are skipped.
            Path dir = Path.of(args[0], args[i]);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    ClassReader reader = new ClassReader(Files.readAllBytes(f));
                    // With flags 0 nothing is recomputed; renaming leaves the code layout
                    // unchanged, so the reader's frames and stack sizes carry over.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    Files.write(f, writer.toByteArray());
                }
            }
        }
    }
}
