// Android build step, run by Maven (exec-maven-plugin) before javac: unpacks the AARs (classes into target/classes),
// rewrites their res for Debian's aapt v1 (which links against the API 29 framework), runs aapt once over the app's
// res and every AAR's res, writes one R class per library package, Robolectric's test_config.properties, and builds
// the native-lib stand-in with gcc.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidStep {
    /**
     * FW is the framework resource APK that aapt links against (-I) and whose dump supplies the
     * names kept in pub.
     */
    static final String PKG = "com.zentelio.topup", FW = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Everything is written under target; GEN receives aapt's R.java (-J) and the per-library R
     * classes, so both compile with the app.
     */
    static final Path T = Path.of("target").toAbsolutePath(), GEN = T.resolve("generated-sources/r");
    /**
     * Both sets are static and shared by every rewrite call. main fills pub once, before any
     * rewrite. localAttrs records each android: attribute already renamed, so only its first
     * declaration across all files gets a format.
     */
    static final Set<String> pub = new HashSet<>(), localAttrs = new HashSet<>();
    /**
     * Maps each macro name to its text, from every res directory; a later definition of the same
     * name overwrites an earlier one.
     */
    static final Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // run throws if aapt fails, so the build stops before any file is touched.
        Matcher m = Pattern.compile("spec resource \\S+ android:attr/(\\w+): flags=0x40000000")
                .matcher(run("aapt", "dump", "resources", FW));
        while (m.find()) pub.add(m.group(1));
        // Clears earlier unpacked AARs and the res copy, so stale files and old __n files do not
        // reach aapt; the Files.copy below depends on this, since it fails when the target exists.
        for (String d : List.of("aar", "appres")) delete(T.resolve(d));
        Path src = Path.of("src/main/res"), appRes = T.resolve("appres");
        for (Path f : walk(src)) {
            Files.createDirectories(appRes.resolve(src.relativize(f)).getParent());
            Files.copy(f, appRes.resolve(src.relativize(f)));
        }
        // The app's res comes first, then each AAR's res in aars.txt order; this is also the order
        // of the -S options.
        List<Path> res = new ArrayList<>(List.of(appRes));
        Map<Path, String> libs = new LinkedHashMap<>();
        List<String> assets = new ArrayList<>();
        // aars.txt lists AAR paths joined by the platform path separator; trim drops the trailing
        // newline.
        for (String aar : Files.readString(T.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            Path d = T.resolve("aar").resolve(Path.of(aar).getFileName().toString());
            unzip(Path.of(aar), d);
            // Matches any classes.jar and any jar under a libs/ directory; their classes merge
            // into target/classes, and a later jar overwrites a same-named class.
            for (Path j : walk(d)) if (j.toString().matches(".*/(classes|libs/.*)\\.jar")) unzip(j, T.resolve("classes"));
            if (Files.isDirectory(d.resolve("res"))) res.add(d.resolve("res"));
            if (Files.isDirectory(d.resolve("assets"))) assets.add(d.resolve("assets").toString());
            Matcher p = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
            // Only AARs with both a manifest package and an R.txt get an R class; the map keeps
            // aars.txt order.
            if (p.find() && Files.exists(d.resolve("R.txt"))) libs.put(d, p.group(1));
        }
        Pattern macro = Pattern.compile("<macro name=\"(\\w+)\">([^<]*)</macro>");
        List<Path> xml = new ArrayList<>();
        for (Path r : res) for (Path f : walk(r)) if (f.toString().endsWith(".xml")) xml.add(f);
        // Macros are gathered from all files before the first rewrite, because rewrite strips the
        // definitions and a reference may sit in another file.
        for (Path f : xml) for (Matcher x = macro.matcher(Files.readString(f)); x.find(); ) macros.put(x.group(1), x.group(2));
        // Files are rewritten in collection order, and that order decides which declaration of an
        // android_ attribute gets the format.
        for (Path f : xml) rewrite(f);

        // -m puts R.java in package directories under GEN, --auto-add-overlay lets later -S
        // directories add new resources, and --output-text-symbols writes target/R.txt, which is
        // read below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-I", FW, "-J", GEN.toString(),
                "--output-text-symbols", T.toString(), "-F", T.resolve("resources.ap_").toString()));
        for (Path r : res) { cmd.add("-S"); cmd.add(r.toString()); }
        for (String a : assets) { cmd.add("-A"); cmd.add(a); }
        Files.createDirectories(GEN);
        System.out.print(run(cmd.toArray(new String[0])));

        // One R class per library package, from its R.txt, with the merged ids (absent symbols: 0 / { }).
        Map<String, String> merged = new HashMap<>();
        // Each line holds type, class, name and value; the limit of 4 keeps an array whole, so
        // "int[] styleable Foo { 0x7f040001, 0x7f040002 }" maps "styleable Foo" to "{ 0x7f040001,
        // 0x7f040002 }".
        for (String l : Files.readAllLines(T.resolve("R.txt"))) { String[] p = l.split(" ", 4); merged.put(p[1] + " " + p[2], p[3]); }
        // Sorted by package and resource class; the LinkedHashSet keeps R.txt order and drops a
        // line repeated by two AARs of the same package, which then share one R.
        Map<String, Map<String, Set<String>>> rs = new TreeMap<>();
        libs.forEach((d, pkg) -> {
            try {
                for (String l : Files.readAllLines(d.resolve("R.txt"))) {
                    String[] p = l.split(" ", 4);
                    // The app package is skipped because aapt already generated its R.
                    if (p.length < 4 || pkg.equals(PKG)) continue;
                    // A library symbol missing from the merged output gets 0 for int and an empty
                    // array for int[].
                    String v = merged.getOrDefault(p[1] + " " + p[2], p[0].equals("int") ? "0" : "{ }");
                    rs.computeIfAbsent(pkg, k -> new TreeMap<>()).computeIfAbsent(p[1], k -> new LinkedHashSet<>())
                            .add("    public static final " + p[0] + " " + p[2] + " = " + v + ";");
                }
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
        for (var e : rs.entrySet()) {
            StringBuilder b = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
            e.getValue().forEach((t, f) -> b.append("  public static final class ").append(t).append(" {\n")
                    .append(String.join("\n", f)).append("\n  }\n"));
            Path out = GEN.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.append("}\n"));
        }

        // Robolectric reads this file from the test classpath at com/android/tools, so it goes
        // under test-classes.
        Path cfg = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + T.resolve("resources.ap_") + "\nandroid_custom_package=" + PKG + "\n");

        String jh = System.getProperty("java.home");
        Files.createDirectories(T.resolve("native"));
        // The output name matches System.loadLibrary("native-lib"), which looks for
        // libnative-lib.so; the JDK include directories supply jni.h.
        run("gcc", "-shared", "-fPIC", "-I" + jh + "/include", "-I" + jh + "/include/linux",
                "-o", T.resolve("native/libnative-lib.so").toString(), "stubs/native-lib/native-lib.c");
    }

    // Rewrites that aapt v1 and the API 29 framework need (BUILD-NOTES 1-9).
    static void rewrite(Path f) throws IOException {
        // o keeps the original so the file is written only when changed; dir is the resource
        // folder name, e.g. drawable-v24.
        String s = Files.readString(f), o = s, dir = f.getParent().getFileName().toString();
        if (dir.startsWith("values")) {
            // Turns <id> into id items and drops macro definitions, since their uses are inlined
            // below. A percent dimen becomes a fraction: <dimen name="w">50%</dimen> turns into
            // <item type="dimen" format="fraction" name="w">50%</item>.
            s = s.replace("<id ", "<item type=\"id\" ").replace("</id>", "</item>")
                    .replaceAll("<macro name=\"\\w+\">[^<]*</macro>", "")
                    .replaceAll("<dimen name=\"(\\w+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // An android: attr declaration keeps its name only if pub holds it, and it loses any
            // format. Otherwise android:foo becomes android_foo, with the wide format on its first
            // declaration only.
            s = sub(s, "<attr (?:format=\"[^\"]*\" )?name=\"android:(\\w+)\"(?: format=\"[^\"]*\")?", x -> pub.contains(x.group(1))
                    ? "<attr name=\"android:" + x.group(1) + "\"" : "<attr name=\"android_" + x.group(1) + "\""
                    + (localAttrs.add(x.group(1)) ? " format=\"reference|string|float|color|dimension|integer|boolean|fraction\"" : ""));
            // Style items that set an android: attribute outside pub are removed along with their
            // leading whitespace.
            s = sub(s, "\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>", x -> pub.contains(x.group(1)) ? x.group() : "");
        }
        while (s.contains("@macro/")) s = sub(s, "@macro/(\\w+)", x -> macros.get(x.group(1)));
        s = s.replaceAll("@android:color/system_\\w+", "#ff808080");
        // Drops any android: XML attribute outside pub from every file; xmlns:android is untouched
        // because the pattern needs whitespace right before android:.
        s = sub(s, "\\s+android:(\\w+)=\"[^\"]*\"", x -> pub.contains(x.group(1)) ? x.group() : "");
        // With @+id, aapt creates every id a layout references, even if nothing declares it.
        if (dir.startsWith("layout")) s = s.replace("\"@id/", "\"@+id/");
        // Inline <aapt:attr> (innermost first): the child goes to its own file, the parent element gets a reference.
        Pattern inl = Pattern.compile("<aapt:attr name=\"([\\w:]+)\">\\s*(<(?:(?!aapt:attr)[\\s\\S])*?)\\s*</aapt:attr>");
        // Every namespace declaration of the file is copied onto each extracted root so that its
        // prefixes still resolve.
        String ns = String.join(" ", Pattern.compile("xmlns:\\w+=\"[^\"]*\"").matcher(s).results().map(MatchResult::group).distinct().toList());
        for (int n = 0; ; n++) {
            Matcher x = inl.matcher(s);
            if (!x.find()) break;
            // For example, drawable/ic.xml yields ic__0.xml, then ic__1.xml, and so on; they sit
            // beside the original, so they have the same resource type.
            String name = f.getFileName().toString().replace(".xml", "") + "__" + n;
            Files.writeString(f.resolveSibling(name + ".xml"), x.group(2).replaceFirst("^<([\\w.:-]+)", "<$1 " + ns));
            // Finds the element that encloses the block. A closing tag pops, a self-closing tag is
            // skipped, and an opening tag pushes the index of its '>'; <?xml and comments do not
            // match.
            Deque<Integer> open = new ArrayDeque<>();
            for (Matcher t = Pattern.compile("<(/?)[\\w.:-]+[^>]*?(/?)>").matcher(s.substring(0, x.start())); t.find(); )
                if (!t.group(1).isEmpty()) open.pop(); else if (t.group(2).isEmpty()) open.push(t.end() - 1);
            int at = open.peek();
            // Inserts the attribute before the parent's '>' and drops the block: <item><aapt:attr
            // name="android:drawable"><vector .../></aapt:attr></item> in drawable-v24/ic.xml
            // becomes <item android:drawable="@drawable/ic__0"></item>.
            s = s.substring(0, at) + " " + x.group(1) + "=\"@" + dir.split("-")[0] + "/" + name + "\"" + s.substring(at, x.start()) + s.substring(x.end());
        }
        if (!s.equals(o)) Files.writeString(f, s);
    }

    /**
     * quoteReplacement makes any $ or backslash in the produced text literal.
     */
    static String sub(String s, String re, Function<MatchResult, String> f) {
        return Pattern.compile(re).matcher(s).replaceAll(x -> Matcher.quoteReplacement(f.apply(x)));
    }

    static List<Path> walk(Path p) throws IOException {
        // A missing directory yields an empty list, and only regular files are returned.
        if (!Files.exists(p)) return List.of();
        try (Stream<Path> s = Files.walk(p)) { return s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    }

    static void delete(Path p) throws IOException {
        // Reverse order deletes children before their directories; failures of File.delete are
        // ignored.
        if (Files.exists(p)) try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(q -> q.toFile().delete()); }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Parent directories come from each file's own path; module-info.class entries are
                // skipped.
                if (e.isDirectory() || e.getName().endsWith("module-info.class")) continue;
                Path p = to.resolve(e.getName());
                Files.createDirectories(p.getParent());
                // Copies only the current entry's bytes; REPLACE_EXISTING lets a later archive
                // overwrite an earlier one.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String run(String... cmd) throws Exception {
        // Merging stderr into stdout and reading it fully before waitFor keeps the process from
        // blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // A nonzero exit stops the build and reports the command with its output.
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + "\n" + out);
        return out;
    }
}
