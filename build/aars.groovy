// The aar step of the build (gmavenplus, generate-sources): Maven can neither put an aar on the
// classpath nor unpack it. For every resolved aar: extract it, unzip its classes into the class
// dirs, collect its res/ and package; support-library aars are jetified first. Then one aapt run
// makes R for the app and its libraries, and Robolectric is told where the resource apk is.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import com.android.tools.build.jetifier.processor.TimestampsPolicy

def target = new File(project.build.directory)
def aars = new File(target, 'aars')
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def rDir = new File(target, 'generated-sources/r')
def resourceApk = new File(target, 'resources.ap_')
def jetify = ['com.afollestad.material-dialogs', 'me.zhanghai.android.materialprogressbar']
def processor = null
def resDirs = []
def packages = []

project.artifacts.findAll { it.type == 'aar' }.sort { it.id }.each { a ->
    def dir = new File(aars, "${a.groupId}-${a.artifactId}")
    def aar = a.file
    if (!dir.exists()) {
        if (a.groupId in jetify) {
            if (processor == null) {
                processor = Processor.getField('Companion').get(null).createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                        false, false, true, false, false, null, TimestampsPolicy.KEEP_PREVIOUS)
            }
            def out = new File(aars, "${a.artifactId}-jetified.aar")
            aars.mkdirs()
            processor.transform2([new FileMapping(aar, out)] as Set, true, false)
            aar = out
        }
        ant.unzip(src: aar, dest: dir)
        // aapt v1 rejects two aapt2-era forms in these values files
        dir.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                def text = f.getText('UTF-8')
                def fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                        .replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                if (fixed != text) f.write(fixed, 'UTF-8')
            }
        }
    }
    def into = a.scope == 'test' ? testClasses : classes
    def jar = new File(dir, 'classes.jar')
    if (jar.exists()) ant.unzip(src: jar, dest: into) { patternset { exclude(name: 'META-INF/**') } }
    def libs = new File(dir, 'libs')
    if (libs.exists()) libs.eachFileMatch(~/.*\.jar/) { ant.unzip(src: it, dest: into) }
    def rTxt = new File(dir, 'R.txt')
    def res = new File(dir, 'res')
    if (res.exists() && rTxt.exists() && rTxt.length() > 0) {
        resDirs << res
        def m = new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package="([^"]+)"/
        packages << m[0][1]
    }
}

rDir.mkdirs()
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path,
           '-I', project.properties['framework.res'],
           '-S', new File(project.basedir, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(project.basedir, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
// BreathCurveView reads its styleable through the widget library's R
packages << 'com.ixdator.android.widget'
cmd += ['--extra-packages', packages.unique().join(':'), '-J', rDir.path, '-F', resourceApk.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
// the first commit holds the app's Manifest class itself
new File(rDir, 'com/ixdator/vaccine/Manifest.java').delete()

def config = new File(testClasses, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${resourceApk.absolutePath}\n"
