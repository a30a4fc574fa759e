// Android steps of the Maven build, run by gmavenplus in generate-sources (see pom.xml).
//  1. every resolved AAR (main and test scope) is unpacked once under target/aar/ and its Maven
//     artifact is pointed at the AAR's classes.jar, so javac, kotlinc and surefire put it on their
//     class paths like any jar;
//  2. the source list (one file or folder a line) becomes a tree of links in target/src-list,
//     the single compile source root of both kotlinc and javac;
//  3. the libraries' res/ (made readable for Debian's aapt2) and src/main/res are compiled and
//     linked with aapt2 against framework-res.apk: target/android/resources.apk and R.java for the
//     app and for every library package;
//  4. Robolectric is pointed at that apk through com/android/tools/test_config.properties.
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def p = new Properties()
p.putAll(project.properties)
p.putAll(session.userProperties)   // -Dsrc.list=... on the command line wins
def base = project.basedir.toPath()
def target = Paths.get(project.build.directory)
def aapt2 = p['android.aapt2'] ?: 'aapt2'
def frameworkRes = p['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk'
def androidDir = target.resolve('android')
// compiled library resources are kept between builds until the AAR or this script changes
def scriptStamp = new File(mojoExecution.configuration.getChild('scripts').getChild(0).value).lastModified()
Files.createDirectories(androidDir)

def run = { List<String> cmd ->
    def proc
    try {
        proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    } catch (IOException e) {
        throw new org.apache.maven.plugin.MojoExecutionException(
            "cannot run ${cmd[0]}: apt-get install aapt android-framework-res (${e.message})")
    }
    def out = proc.inputStream.text
    if (proc.waitFor() != 0) {
        throw new org.apache.maven.plugin.MojoExecutionException(
            "failed: ${cmd.take(3).join(' ')} ...\n${out.readLines().take(40).join('\n')}")
    }
}
def deleteTree = { Path d ->
    if (Files.exists(d, LinkOption.NOFOLLOW_LINKS)) {
        Files.walk(d).sorted(Comparator.reverseOrder()).each { Files.delete(it) }
    }
}

// Libraries built against the old support library (Gradle would run Jetifier over them): their class
// references are mapped to the AndroidX classes here. android.jetify lists them as group:artifact.
def jetify = (p['android.jetify'] ?: '').split(/[\s,]+/).findAll { it } as Set
def jetifyMap = [   // longest prefix first
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/content/': 'androidx/core/content/',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/annotation/': 'androidx/annotation/',
]
def jetifyJar = { Path from, Path to ->
    def remapper = new org.objectweb.asm.commons.Remapper() {
        String map(String name) {
            def e = jetifyMap.find { name.startsWith(it.key) }
            e ? e.value + name.substring(e.key.length()) : name
        }
    }
    new java.util.zip.ZipOutputStream(Files.newOutputStream(to)).withCloseable { out ->
        new ZipFile(from.toFile()).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory) return
                byte[] bytes = zip.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def writer = new org.objectweb.asm.ClassWriter(0)
                    new org.objectweb.asm.ClassReader(bytes).accept(new org.objectweb.asm.commons.ClassRemapper(writer, remapper), 0)
                    bytes = writer.toByteArray()
                }
                out.putNextEntry(new java.util.zip.ZipEntry(e.name))
                out.write(bytes)
                out.closeEntry()
            }
        }
    }
}

// ---- 1. AARs on the class path -------------------------------------------------------------
def onClasspath = new DefaultArtifactHandler('aar')
onClasspath.extension = 'jar'; onClasspath.language = 'java'; onClasspath.addedToClasspath = true
def offClasspath = new DefaultArtifactHandler('aar')
offClasspath.addedToClasspath = false

def libs = []   // [dir, package] of each main-scope AAR, in the pom's order
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = target.resolve("aar/${a.groupId}/${a.artifactId}-${a.baseVersion}")
    def stamp = dir.resolve('.unpacked')
    def aarFile = a.file
    if (!aarFile.name.endsWith('.aar')) return            // already done in this build
    def key = "${aarFile}:${aarFile.length()}:${aarFile.lastModified()}"
    if (!Files.exists(stamp) || stamp.text != key) {
        deleteTree(dir)
        Files.createDirectories(dir)
        new ZipFile(aarFile).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory) return
                if (!(e.name == 'classes.jar' || e.name == 'AndroidManifest.xml' || e.name == 'R.txt'
                      || e.name.startsWith('res/') || e.name.startsWith('libs/'))) return
                def out = dir.resolve(e.name)
                Files.createDirectories(out.parent)
                zip.getInputStream(e).withCloseable { Files.copy(it, out) }
            }
        }
        stamp.text = key
    }
    def classes = dir.resolve('classes.jar')
    def bundled = Files.isDirectory(dir.resolve('libs')) ?
            Files.list(dir.resolve('libs')).findAll { it.toString().endsWith('.jar') }.sort() : []
    if (bundled) {   // jars inside the AAR (emoji2 has one): one jar with classes.jar + libs/*.jar
        def merged = dir.resolve('classes-and-libs.jar')
        if (!Files.exists(merged)) {
            def seen = [] as Set
            new java.util.zip.ZipOutputStream(Files.newOutputStream(merged)).withCloseable { out ->
                ([classes].findAll { Files.exists(it) } + bundled).each { jar ->
                    new ZipFile(jar.toFile()).withCloseable { zip ->
                        zip.entries().each { e ->
                            if (e.directory || !seen.add(e.name)) return
                            out.putNextEntry(new java.util.zip.ZipEntry(e.name))
                            zip.getInputStream(e).withCloseable { out << it }
                            out.closeEntry()
                        }
                    }
                }
            }
        }
        classes = merged
    }
    if (jetify.contains("${a.groupId}:${a.artifactId}".toString()) && Files.exists(classes)) {
        def out = dir.resolve('classes-jetified.jar')
        if (!Files.exists(out)) jetifyJar(classes, out)
        classes = out
    }
    if (Files.exists(classes)) {
        a.file = classes.toFile()
        a.artifactHandler = onClasspath
    } else {
        a.artifactHandler = offClasspath
    }
    if (a.scope != 'test') {
        def m = (dir.resolve('AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/)
        libs << [dir: dir, pkg: m ? m[0][1] : null, name: "${a.groupId}:${a.artifactId}"]
    }
}

// ---- 2. the source list ----------------------------------------------------------------------
// Each line of the list names a file or a folder under src.root (default src/main/java); a folder
// brings in every .kt and .java below it; a line '!path' leaves that file or folder out. '#' starts
// a comment. stubs/ (stand-ins for libraries and servers that can't be had) is compiled whole beside it.
def srcRoot = base.resolve(p['src.root'] ?: 'src/main/java')
def listFile = base.resolve(p['src.list'] ?: 'sources.list')
def staged = target.resolve('src-list')
deleteTree(staged)
Files.createDirectories(staged)
int nFiles = 0
def listLines = listFile.readLines().collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
def excluded = listLines.findAll { it.startsWith('!') }.collect { srcRoot.resolve(it.substring(1).trim()).normalize() }
listLines.findAll { !it.startsWith('!') }.each { entry ->
    def from = srcRoot.resolve(entry).normalize()
    if (!Files.exists(from)) throw new org.apache.maven.plugin.MojoExecutionException("${listFile}: no ${from}")
    def files = Files.isDirectory(from) ? Files.walk(from).findAll { Files.isRegularFile(it) } : [from]
    files.findAll { it.toString() ==~ /.*\.(kt|java)/ && !excluded.any { x -> it.startsWith(x) } }.each { f ->
        def link = staged.resolve(srcRoot.relativize(f).toString())
        if (!Files.exists(link, LinkOption.NOFOLLOW_LINKS)) {
            Files.createDirectories(link.parent)
            Files.createSymbolicLink(link, f)
            nFiles++
        }
    }
}
def rDir = target.resolve('generated-sources/r')
project.compileSourceRoots.clear()
project.addCompileSourceRoot(staged.toString())
project.addCompileSourceRoot(rDir.toString())
def stubs = base.resolve(p['stubs.root'] ?: 'stubs')
if (Files.isDirectory(stubs)) project.addCompileSourceRoot(stubs.toString())
log.info("source list: ${nFiles} files")

// ---- 3. resources --------------------------------------------------------------------------
// Debian's aapt2 (Android 10) reads neither -v30+ qualifiers, nor android:lStar, nor <macro>.
// Macros are defined in a library's values and used in any of its files: collect them first.
def skipFolder = { Path folder -> folder.fileName.toString() =~ /-v3\d(?![0-9])/ }
def macroDef = /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/
def macros = [:]
libs.each { lib ->
    def res = lib.dir.resolve('res')
    if (!Files.isDirectory(res)) return
    Files.list(res).findAll { Files.isDirectory(it) && !skipFolder(it) && it.fileName.toString().startsWith('values') }.each { d ->
        Files.list(d).findAll { it.toString().endsWith('.xml') }.each { f ->
            (f.getText('UTF-8') =~ macroDef).each { m -> macros[m[1]] = m[2].trim() }
        }
    }
}
def expandMacros = { String xml ->
    for (int i = 0; i < 5 && xml.contains('@macro/'); i++) {
        xml = xml.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros.containsKey(name) ? macros[name] : all }
    }
    xml
}
def fixXml = { String xml ->
    xml = xml.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
    xml = expandMacros(xml)
    xml = xml.replaceAll(/(?s)\s*<attr\s+name="android:lStar"\s*\/>/, '')
    xml = xml.replaceAll(/(?s)\s*<attr\s+name="android:lStar"\s*>.*?<\/attr>/, '')
    xml = xml.replaceAll(/(?s)\s*<item\s+name="android:lStar"\s*>.*?<\/item>/, '')
    xml.replaceAll(/\s+android:lStar="[^"]*"/, '')
}
def prepareRes = { Path from, Path to ->
    deleteTree(to)
    Files.list(from).each { folder ->
        if (skipFolder(folder)) return
        Files.walk(folder).findAll { Files.isRegularFile(it) }.each { f ->
            def out = to.resolve(from.relativize(f).toString())
            Files.createDirectories(out.parent)
            if (f.toString().endsWith('.xml')) out.text = fixXml(f.getText('UTF-8'))
            else Files.copy(f, out)
        }
    }
}
def compiled = []
libs.each { lib ->
    def res = lib.dir.resolve('res')
    if (!Files.isDirectory(res)) return
    def flat = lib.dir.resolve('res.flata')
    def flatKey = lib.dir.resolve('res.flata.key')
    def key = "${lib.dir.resolve('.unpacked').text} ${scriptStamp}".toString()
    if (!Files.exists(flat) || !Files.exists(flatKey) || flatKey.text != key) {
        def fixed = lib.dir.resolve('res-fixed')
        prepareRes(res, fixed)
        Files.deleteIfExists(flat)
        run([aapt2, 'compile', '--dir', fixed, '-o', flat])
        flatKey.text = key
    }
    compiled << flat
}
def appRes = base.resolve('src/main/res')
def appFlat = androidDir.resolve('app-res.flata')
Files.deleteIfExists(appFlat)
run([aapt2, 'compile', '--dir', appRes, '-o', appFlat])

def manifest = base.resolve('src/main/AndroidManifest.xml')
def appPkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/)[0][1]
def apk = androidDir.resolve('resources.apk')
def rTxt = androidDir.resolve('R.txt')
def cmd = [aapt2, 'link', '-I', frameworkRes, '--manifest', manifest, '-o', apk,
           '--auto-add-overlay', '--no-version-vectors', '--output-text-symbols', rTxt]
// library packages first, the app last: with -R the last definition of a resource wins
compiled.reverse().each { cmd += ['-R', it] }
cmd += ['-R', appFlat]
def assets = base.resolve('src/main/assets')
if (Files.isDirectory(assets)) cmd += ['-A', assets]   // Robolectric reads assets from the apk
run(cmd)

// ---- R classes, written from R.txt -----------------------------------------------------------
// aapt2 --java --extra-packages would write the full R once per library package (150 MB for
// these libraries), so R.java is written here: the app's R holds every id; each library package
// (and each package in android.extraRPackages) gets an R whose inner classes extend the app's,
// so library bytecode (getstatic androidx/appcompat/R$attr.x) resolves to the same fields.
// Symbols that a library's R.txt names but that were stripped for this aapt2 (-v31 colours,
// android:lStar in styleables, symbols of older dependency versions) are added back: framework
// attrs with their real id (from the library's R.txt), anything else with an id no resource has.
def parseRTxt = { Path f ->
    def syms = new LinkedHashMap()          // "type name" -> value
    def styleables = new LinkedHashMap()    // name -> [[entryName, id], ...] in index order
    def cur = null
    f.eachLine { line ->
        def t = line.trim().split(/\s+/, 4)
        if (t.length < 4) return
        if (t[0] == 'int[]') {
            cur = t[2]
            def ids = t[3].replaceAll(/[{}\s]/, '').split(',').findAll { it }.collect { Long.decode(it) }
            styleables[cur] = ids.collect { [null, it] }
        } else if (t[1] == 'styleable') {
            styleables[cur][t[3] as int][0] = t[2].substring(cur.length() + 1)
        } else {
            syms["${t[1]} ${t[2]}".toString()] = t[3]
        }
    }
    [syms, styleables]
}
def (appSyms, appStyleables) = parseRTxt(rTxt)
long fakeId = 0x7fff0000L
int added = 0
libs.each { lib ->
    def f = lib.dir.resolve('R.txt')
    if (!Files.exists(f)) return
    def (syms, styleables) = parseRTxt(f)
    syms.keySet().each { k -> if (!appSyms.containsKey(k)) { appSyms[k] = String.format('0x%08x', fakeId++); added++ } }
    styleables.each { name, entries ->
        def mine = appStyleables[name]
        if (mine == null) { mine = []; appStyleables[name] = mine }
        entries.each { e ->
            if (mine.any { it[0] == e[0] }) return
            def id = e[0].startsWith('android_') ? e[1] : null
            if (id == null) { id = appSyms["attr ${e[0]}".toString()]; id = id ? Long.decode(id) : fakeId++ }
            mine << [e[0], id]
            added++
        }
        mine.sort { it[1] }   // obtainStyledAttributes needs the attrs in id order
    }
}
log.info("R: ${added} symbols of the libraries' R.txt added back")

deleteTree(rDir)
def rFinal = (p['android.rFinal'] ?: 'true') == 'true' ? 'final ' : ''
def kinds = (appSyms.keySet().collect { it.split(' ')[0] } + (appStyleables ? ['styleable'] : [])).unique().sort()
def appR = new StringBuilder("package ${appPkg};\n\n/** Generated from target/android/R.txt. */\npublic final class R {\n  private R() {}\n")
kinds.each { kind ->
    appR << "  public static class ${kind} {\n"
    if (kind == 'styleable') {
        appStyleables.each { name, entries ->
            appR << "    public static final int[] ${name}={${entries.collect { String.format('0x%08x', it[1]) }.join(',')}};\n"
            entries.eachWithIndex { e, i -> appR << "    public static ${rFinal}int ${name}_${e[0]}=${i};\n" }
        }
    } else {
        appSyms.each { k, v -> def (t, n) = k.split(' '); if (t == kind) appR << "    public static ${rFinal}int ${n}=${v};\n" }
    }
    appR << "  }\n"
}
appR << "}\n"
def writeJava = { String pkg, String text ->
    def f = rDir.resolve(pkg.replace('.', '/') + '/R.java')
    Files.createDirectories(f.parent)
    f.write(text, 'UTF-8')
}
writeJava(appPkg, appR.toString())
def rPackages = (libs.collect { it.pkg } + (p['android.extraRPackages'] ?: '').split(/[\s,:]+/).toList())
        .findAll { it && it != appPkg }.unique()
rPackages.each { pkg ->
    writeJava(pkg, "package ${pkg};\n\n/** Generated: the ids of ${appPkg}.R under this package. */\n" +
            "public final class R {\n  private R() {}\n" +
            kinds.collect { "  public static final class ${it} extends ${appPkg}.R.${it} {}\n" }.join('') + "}\n")
}

// ---- 4. Robolectric ------------------------------------------------------------------------
def cfg = Paths.get(project.build.testOutputDirectory).resolve('com/android/tools/test_config.properties')
Files.createDirectories(cfg.parent)
// the three keys that Robolectric 4.18.1 (DefaultManifestFactory) reads
cfg.text = """android_resource_apk=${apk}
android_merged_manifest=${manifest}
android_custom_package=${appPkg}
"""
log.info("resources: ${compiled.size()} libraries + app linked into ${apk}")
