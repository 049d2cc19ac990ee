// Android build step, run by gmavenplus at generate-sources (after Maven resolved the dependencies):
// 1. unpacks every AAR under target/aars and points its artifact at the AAR's classes.jar, so that
//    kotlinc, javac and surefire see the classes;
// 2. links src/main/res, the AARs' res and src/main/assets with Debian's aapt into
//    target/resources.ap_ and writes R for the app (and org.litepal) into target/generated-sources/r;
// 3. writes an R class for each library package from its R.txt with the app's ids;
// 4. writes com/android/tools/test_config.properties so that Robolectric loads those resources.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def genR = new File(target, 'generated-sources/r')
def appPackage = 'com.wdgcer.nvbx.sewrgx'

def run = { List<String> cmd ->
    def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def text = proc.inputStream.text
    if (proc.waitFor() != 0) throw new RuntimeException("${cmd[0]} failed:\n" + text)
}

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } }
        }
    }
}

// aapt 10 rejects three constructs in these AARs: fix them in the unpacked copies.
def fixRes = { File res ->
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def fixed = text
        if (f.parentFile.name.startsWith('values')) {
            fixed = fixed.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            fixed = fixed.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
            fixed = fixed.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
        } else {
            fixed = fixed.replaceAll(/"@id\//, '"@+id/')
        }
        if (fixed != text) f.setText(fixed, 'UTF-8')
    }
}

def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.exists()) fixRes(res)
    }
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.extension = 'jar'
    handler.language = 'java'
    a.artifactHandler = handler
    a.file = new File(dir, 'classes.jar')
    if (a.scope != 'test') libs << dir
}

project.addCompileSourceRoot(new File(base, 'stubs').path)
project.addCompileSourceRoot(genR.path)

// Resources: the app's first (the first -S wins on conflicts), then each library's.
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def apk = new File(target, 'resources.ap_')
genR.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', project.properties['framework.res'],
           '-J', genR.path, '-F', apk.path, '--output-text-symbols', target.path,
           '--extra-packages', 'org.litepal', '-S', new File(base, 'src/main/res').path]
libs.each { dir -> if (new File(dir, 'res').exists()) cmd += ['-S', new File(dir, 'res').path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
run(cmd)

// Library R classes: the names of each library's R.txt with the app's ids.
def appIds = [:]
new File(target, 'R.txt').eachLine { line ->
    def p = line.split(' ', 4)
    appIds[p[1] + ' ' + p[2]] = line
}
libs.each { dir ->
    def rtxt = new File(dir, 'R.txt')
    if (!rtxt.exists() || rtxt.length() == 0) return
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    if (pkg == appPackage) return
    def byType = [:].withDefault { [] }
    rtxt.eachLine { line ->
        def p = line.split(' ', 4)
        def own = appIds[p[1] + ' ' + p[2]] ?: line
        def q = own.split(' ', 4)
        byType[q[1]] << "    public static ${q[0]} ${q[2]} = ${q[3]};"
    }
    def src = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, fields ->
        src << "  public static final class ${type} {\n" << fields.join('\n') << "\n  }\n"
    }
    src << "}\n"
    def out = new File(genR, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.setText(src.toString(), 'UTF-8')
}

// Robolectric reads the resource package, manifest and package name from here.
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=${apk.absolutePath}\n" +
        "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_custom_package=${appPackage}\n"
